#!/usr/bin/env python3
"""Build step (generate-sources): puts the unpacked AARs' classes on the class path, fixes the
resource ids that the id-holder classes give as numbers (public.xml), and runs Debian's aapt to
make R for every package that the code takes an R from and the resource APK that Robolectric
loads. Run by Maven from the project's root."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SOURCES = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs")]
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN_R = os.path.join(TARGET, "generated-sources/r")
APK = os.path.join(TARGET, "resources.ap_")

# type ids that the holder classes use, by the upper bits of their numbers
TYPES = {0x7F03: "array", 0x7F05: "bool", 0x7F08: "drawable", 0x7F09: "id",
         0x7F0E: "raw", 0x7F0F: "string"}
HOLDER = re.compile(r"\b([A-Za-z_]\w*)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})\s*;")
R_IMPORT = re.compile(r"^import\s+([\w.]+)\.R;", re.M)
R_USE = re.compile(r"(?<![\w.])R\.(layout|id|string|drawable|color|dimen|style|anim|array|mipmap|raw|attr"
                   r"|styleable|xml|bool|integer|menu|animator|font|plurals)\b")
PACKAGE = re.compile(r"^package\s+([\w.]+);", re.M)
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "array": "array", "string-array": "array", "integer-array": "array", "style": "style",
              "attr": "attr", "plurals": "plurals", "fraction": "fraction", "declare-styleable": "styleable"}


def unpack(files, into):
    dirs = []
    for aar in files:
        d = os.path.join(into, os.path.basename(aar)[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
        dirs.append(d)
    return dirs


def unzip_classes(aar_dirs, into):
    os.makedirs(into, exist_ok=True)
    for d in aar_dirs:
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs/*.jar")):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith(".class") and not n.startswith("META-INF/"):
                            z.extract(n, into)


def aar_package(d):
    m = re.search(r'package="([\w.]+)"', open(os.path.join(d, "AndroidManifest.xml")).read())
    return m.group(1)


def java_files():
    for src in SOURCES:
        for dirpath, _, files in os.walk(src):
            for f in files:
                if f.endswith(".java"):
                    yield os.path.join(dirpath, f)


def defined_names(res_dirs):
    """(type, name) pairs that the resource folders define."""
    names = set()
    for res in res_dirs:
        for sub in os.listdir(res):
            kind = sub.split("-")[0]
            folder = os.path.join(res, sub)
            for f in os.listdir(folder):
                path = os.path.join(folder, f)
                text = open(path, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
                if kind == "values":
                    for tag, name in re.findall(r'<([\w-]+)\s[^>]*?\bname="([^"]+)"', text):
                        if tag == "item":
                            m = re.search(r'<item\s[^>]*?\bname="%s"[^>]*?\btype="(\w+)"' % re.escape(name), text) \
                                or re.search(r'<item\s[^>]*?\btype="(\w+)"[^>]*?\bname="%s"' % re.escape(name), text)
                            if m:
                                names.add((m.group(1), name))
                        elif tag in VALUE_TAGS:
                            names.add((VALUE_TAGS[tag], name))
                else:
                    names.add((kind, f.split(".")[0]))
                for idname in re.findall(r'@\+id/([\w.]+)', text):
                    names.add(("+id", idname))
    return names


def main():
    aars = unpack(sorted(glob.glob(os.path.join(TARGET, "aar-files/*.aar"))), os.path.join(TARGET, "aars"))
    unzip_classes(aars, os.path.join(TARGET, "classes"))
    test_aars = unpack(sorted(glob.glob(os.path.join(TARGET, "test-aar-files/*.aar"))), os.path.join(TARGET, "test-aars"))
    unzip_classes(test_aars, os.path.join(TARGET, "test-aar-classes"))

    packages, fixed = set(), {}
    for path in java_files():
        text = open(path, encoding="utf-8", errors="replace").read()
        packages.update(R_IMPORT.findall(text))
        if R_USE.search(text) and not R_IMPORT.search(text):
            m = PACKAGE.search(text)
            if m:
                packages.add(m.group(1))
        if path.startswith(SOURCES[0]):
            for name, value in HOLDER.findall(text):
                number = int(value, 0)
                if number >> 16 in TYPES:
                    fixed[(TYPES[number >> 16], name)] = number

    aar_res = [os.path.join(d, "res") for d in aars if os.path.isdir(os.path.join(d, "res"))]
    packages.update(aar_package(d) for d in aars if os.path.isfile(os.path.join(d, "AndroidManifest.xml")))
    app_res = os.path.join(TARGET, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(RES, app_res)
    defined = defined_names([RES] + aar_res)
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    with open(os.path.join(app_res, "values/public.xml"), "w") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for (kind, name), number in sorted(fixed.items(), key=lambda e: e[1]):
            if kind == "id" and ("+id", name) in defined and (kind, name) not in defined:
                # an id that a layout makes with @+id is declared here, so that it can be public
                out.write('    <item type="id" name="%s" />\n' % name)
                defined.add((kind, name))
            if (kind, name) in defined:
                out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, number))
        out.write("</resources>\n")

    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    manifest_package = re.search(r'package="([\w.]+)"', open(MANIFEST).read()).group(1)
    packages.discard(manifest_package)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-I", FRAMEWORK, "-S", app_res]
    for res in aar_res:
        command += ["-S", res]
    if packages:
        command += ["--extra-packages", ":".join(sorted(packages))]
    command += ["-J", GEN_R, "-F", APK]
    result = subprocess.run(command)
    if result.returncode:
        sys.exit(result.returncode)

    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                  % (APK, MANIFEST, manifest_package))


if __name__ == "__main__":
    main()
